/*
 * Makes f_2's inherited members reachable as CollectionsKt, which cannot be instantiated because
 * its constructor is private.
 */
package kotlin.collections

import ni.f_2

class CollectionsKt private constructor() : f_2()
