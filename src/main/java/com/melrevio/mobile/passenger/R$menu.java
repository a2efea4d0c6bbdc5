package com.melrevio.mobile.passenger;

/**
 * Menu IDs use type byte 0x0E. For example, 2131623936 is 0x7F0E0000, entry 0. Entries 0 to 10
 * follow alphabetical order of the menu file name.
 */
public final class R$menu {
    public static final int dialog = 2131623936;
    public static final int fragment_contacts = 2131623937;
    public static final int fragment_detailcontact = 2131623938;
    public static final int fragment_detailfavoriteaddress = 2131623939;
    public static final int fragment_favorite_address = 2131623940;
    public static final int help = 2131623941;
    public static final int main = 2131623942;
    public static final int rate = 2131623943;
    public static final int register = 2131623944;
    public static final int request = 2131623945;
    public static final int taxi = 2131623946;
}
