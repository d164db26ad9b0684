package util;

/**
 * Maps the number of a stored enum field to its value as the messages keep it: the number plus
 * one, or 0 when the number is no value. The schema that would bound the numbers is blank, so
 * every number from 0 up counts as a value.
 */
public final class Support {
    private Support() {
    }

    public static int toEnumValue(int number) {
        // Number 2 gives 3; any negative number gives 0.
        return number >= 0 ? number + 1 : 0;
    }
}
