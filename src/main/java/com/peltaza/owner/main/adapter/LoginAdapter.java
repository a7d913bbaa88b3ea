/*
 * Declares an empty class with no fields or methods.
 */
package com.peltaza.owner.main.adapter;

public class LoginAdapter {
}
