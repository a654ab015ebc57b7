/*
 * Pairs a mutable title and value; as a plain class, equality is by identity.
 */
package com.obratia.xtudrandroid.model

class ChangePass (var title: String, var value: String) {
}
