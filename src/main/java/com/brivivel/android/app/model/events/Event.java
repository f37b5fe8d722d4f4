/*
 * An event as parsed: its id, name, two flags, and an attendee with a check-in flag.
 */
package com.brivivel.android.app.model.events;

public class Event {
    public String id;
    public String name;
    public boolean attended;
    public boolean access;
    public Attendee attendee;

    public static class Attendee {
        public boolean checkedIn;
    }
}
