/*
 * Empty model class with no fields or methods of its own.
 */
package com.mivolix.palmcon.model;

public class User2 {
}
