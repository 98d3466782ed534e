package com.obvizo.redux;

public abstract class R$drawable {
    /**
     * Android resource id for this drawable; the field is not final.
     */
    public static int ic_adb_24px = 2131165439;
}
