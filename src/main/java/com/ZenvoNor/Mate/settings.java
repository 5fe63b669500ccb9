package com.ZenvoNor.Mate;

/** Activity module that the files name only as a type (a field in every module); no member of it is used. */
public class settings extends android.app.Activity {
}
