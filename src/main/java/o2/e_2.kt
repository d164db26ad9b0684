package o2

/** A requested size: width [a] and height [b]. */
class e_2(val a: a_2, val b: a_2)
