/*
 * Three Wi-Fi signal grades, weakest first, so ordinal order follows strength.
 */
package app.cleaner.misc

enum class WifiSignalLevel {
    POOR, GOOD, EXCELLENT
}
