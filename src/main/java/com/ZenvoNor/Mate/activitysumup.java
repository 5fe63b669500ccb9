package com.ZenvoNor.Mate;

/** Activity module that the files name only as a type (a field in every module); no member of it is used. */
public class activitysumup extends android.app.Activity {
}
