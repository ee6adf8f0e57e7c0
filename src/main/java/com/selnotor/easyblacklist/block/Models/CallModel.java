/*
 * Plain holder pairing a contact name with a phone number; both start null.
 */
package com.selnotor.easyblacklist.block.Models;

public class CallModel {
    public String name;
    public String number;
}
