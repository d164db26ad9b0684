// Stand-ins for Google Mobile Ads SDK internal types: e2_2 supplies the app context, r_2 is the
// value a factory builds from that context and two provided parts (q0_2, l1_2).
package x8

interface e2_2 {
    fun a(): Any?
}

interface q0_2

interface l1_2

class r_2(val context: Any?, val first: q0_2, val second: l1_2)
