/*
 * Makes j_2's inherited members reachable as SetsKt, which cannot be instantiated because its
 * constructor is private.
 */
package kotlin.collections

import ni.j_2

class SetsKt private constructor() : j_2()
