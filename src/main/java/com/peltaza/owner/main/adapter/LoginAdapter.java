package com.peltaza.owner.main.adapter;

/**
 * Holds no fields or methods, so it carries no state or behaviour.
 */
public class LoginAdapter {
}
