// Stand-in for Play services' Scopes (not served): the OAuth scope names the sign-in options use.
package com.google.android.gms.common;

public final class Scopes {
    public static final String EMAIL = "email";
    public static final String OPEN_ID = "openid";
    public static final String GAMES_LITE = "https://www.googleapis.com/auth/games_lite";
    public static final String GAMES = "https://www.googleapis.com/auth/games";
}
