// Stand-in for a Google Mobile Ads SDK internal type (a Dagger provider): zza_4() supplies one value.
package c9

interface t_2 {
    fun zza_4(): Any?
}
