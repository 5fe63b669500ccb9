// Stand-in for the B4A library MLwifi (com.airlinemates.mlwifi.MLwifi): the program only creates it.
package com.airlinemates.mlwifi;

public class MLwifi {
}
