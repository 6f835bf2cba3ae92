package name.belvilia.andutil.util;

public class CharUtil {
    
    /**
     * Prepends a character to a character array. This operation uses the
     * remaining space in the buffer to add characters at the beginning of the
     * array similar to prepending to a list.
     * 
     * @param c
     *            the character to add
     * @param buffer
     *            the character buffer
     * @return the index in the buffer of last (lowest placed) the character
     */
    public static int prepend(char c, char[] buffer) {
        return prepend(c, buffer.length, buffer);
    }
    
    /**
     * Prepends a character to a character array. This operation uses the space
     * before index in the buffer to add characters at the beginning of the
     * array similar to prepending to a list.
     * 
     * @param c
     *            the character to add
     * @param index
     *            the index in the buffer to place the character to the
     *            previously used index
     * @param buffer
     *            the character buffer
     * @return the index in the buffer of last (lowest placed) the character, or
     *         0 if the index is not valid or the buffer is full
     */
    public static int prepend(char c, int index, char[] buffer) {
        if (index <= buffer.length && index > 0) {
            index--;
            buffer[index] = c;
        } else {
            index = 0;
        }
        return index;
    }
    
    /**
     * Prepends an int in a character array in decimal format.
     * 
     * @param value
     *            the value to convert to characters and prepend
     * @param index
     *            the index in the buffer to place the last character
     * @param buffer
     *            the character buffer
     * @return the index in the buffer of last (lowest placed) the character, or
     *         0 if the index is not valid or the buffer is full
     */
    public static int prepend(int value, int index, char[] buffer) {
        return prepend(value, index, 1, buffer);
    }
    
    /**
     * Prepends an int in a character array in decimal format.
     * 
     * @param value
     *            the value to convert to characters and prepend
     * @param index
     *            the index in the buffer to place the last character
     * @param minPlaces
     *            the minimum number of places to uses
     * @param buffer
     *            the character buffer
     * @return the index in the buffer of last (lowest placed) the character, or
     *         0 if the index is not valid or the buffer is full
     */
    public static int prepend(int value, int index, int minPlaces, char[] buffer) {
        // The minus sign goes in front of the padding, so -5 with minPlaces 3 gives "-005".
        if (value < 0) {
            index = prepend(-value, index, minPlaces, buffer);
            index = prepend('-', index, buffer);
        } else if (value == 0) {
            for (; minPlaces > 0; minPlaces--) {
                index = prepend('0', index, buffer);
            }
        } else {
            index = prepend(Character.forDigit(value % 10, 10), index, buffer);
            index = prepend(value / 10, index, minPlaces - 1, buffer);
        }
        return index;
    }
}
