/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.peltaza.owner.main.vo;

public class User {
}
