/*
 * Stand-in for the outside com.beartronics fixed-point library, which can't be had: the two
 * members DrawData calls, on 16.16 fixed-point ints.
 */
package com.beartronics;

public class FP {
    /** @return the 16.16 product of a and b. */
    public static int Mul(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }

    /** @return x rounded to the nearest whole number, halves up, still in 16.16. */
    public static int round(int x) {
        return (x + 0x8000) & 0xFFFF0000;
    }
}
