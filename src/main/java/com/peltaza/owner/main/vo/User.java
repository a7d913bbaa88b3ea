package com.peltaza.owner.main.vo;

/**
 * Declares no members. Only the implicit no-arg constructor exists.
 */
public class User {
}
