/*
 * A badge whose attrs hold the holder's name, first name, email and phone.
 */
package com.brivivel.android.app.model.profile;

public class Badge {
    public Attrs attrs;

    public static class Attrs {
        public String name;
        public String firstName;
        public String email;
        public String phone;
    }
}
