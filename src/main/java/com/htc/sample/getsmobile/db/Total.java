package com.htc.sample.getsmobile.db;

/**
 * Simple pair object for total descriptions for data.
 *
 */
public class Total
{
    /**
     * Pairs the printable text for a period with its summed points.
     */
    public String description;
    public int amount;
    public Total(final String whatsInTheTotal, final int theTotal) {
        description = whatsInTheTotal;
        amount = theTotal;
    }
}
