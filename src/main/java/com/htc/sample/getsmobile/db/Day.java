/*
 * Holds one calendar day's health log, keyed by year and day of year, with an optional database
 * row id. The log covers exercise minutes, healthy food colours, a count of junk eaten, relaxation
 * hours and what was done to relax. getPoints turns these values into a score, isEmpty tells
 * whether the day records anything that scores, and toString renders a multi-line summary headed
 * by a formatted date. The two free-text getters swap null, empty or "?" for "?", and the scoring
 * and rendering use isEmptyOrDefault so such text counts as absent.
 */
package com.htc.sample.getsmobile.db;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Day {
	
	/**
	 * Placeholder for missing text; because isEmptyOrDefault also treats a stored "?" as absent,
	 * saving and reloading the placeholder never earns points.
	 */
	public static final String DEFAULT_STRING = "?";
	/**
	 * Weight for each healthy colour and each junk item, while every exercise minute and relax
	 * hour is worth one point.
	 */
	private static final int FOOD_TO_POINTS_MULTIPLIER = 30;

	public static enum HealthyFoodColor {
		
		BLUE, DARK_GREEN, LIGHT_GREEN, ORANGE, OTHER, PURPLE, WHITE, YELLOW
		
	}

	private int mDayOfYear;
	private int mExerciseMinutes;
	private String mOtherHealthyFoodColorEaten;
	private int mRelaxHours;
	private String mRelaxHoursDescription;
	private int mYear;
	private Long mRowId;
	private int mJunkEaten;
	/**
	 * Starts as an empty set, but the full constructor and the setter may put null here, so the
	 * scoring and toString check for null before using it.
	 */
	private Set<HealthyFoodColor> mHealthyFoodColorsEaten = new HashSet<HealthyFoodColor>();
	
	public Day() {
	}

	public Day(
			Set<HealthyFoodColor> aColorsOfHealthyFoodEaten,
			int aKindsOfProcessedJunkFoodEaten,
			int aMinutesExercised,
			int aHoursRelaxed, 
			String aHoursRelaxedDescription, 
			String aOtherHealthyFoodDescription,
			Long aRowId,
			int aYear,
			int aDayOfYear) {
		
		mHealthyFoodColorsEaten = aColorsOfHealthyFoodEaten;
		mJunkEaten = aKindsOfProcessedJunkFoodEaten;
		mExerciseMinutes = aMinutesExercised;
		mRelaxHours = aHoursRelaxed;
		mRelaxHoursDescription = aHoursRelaxedDescription;
		mOtherHealthyFoodColorEaten = aOtherHealthyFoodDescription;
		mRowId = aRowId;
		mYear = aYear;
		mDayOfYear = aDayOfYear;
		
	}

	public Set<HealthyFoodColor> getHealthyFoodColorsEaten() {
		return mHealthyFoodColorsEaten;
	}

	public void setHealthyFoodColorsEaten(Set<HealthyFoodColor> aHealthyFoodColorsEaten) {
		mHealthyFoodColorsEaten = aHealthyFoodColorsEaten;
	}

	public int getDayOfYear() {
		return mDayOfYear;
	}

	public void setDayOfYear(int aDayOfYear) {
		mDayOfYear = aDayOfYear;
	}

	public int getJunkEaten() {
		return mJunkEaten;
	}

	public void setJunkEaten(int aJunkEaten) {
		mJunkEaten = aJunkEaten;
	}

	public int getExerciseMinutes() {
		return mExerciseMinutes;
	}

	public void setExerciseMinutes(int aExerciseMinutes) {
		mExerciseMinutes = aExerciseMinutes;
	}

	public int getRelaxHours() {
		return mRelaxHours;
	}

	public void setRelaxHours(int aRelaxHours) {
		mRelaxHours = aRelaxHours;
	}

	public String getRelaxHoursDescription() {
		return returnValueOrDefault(mRelaxHoursDescription);
	}

	public void setRelaxHoursDescription(String aRelaxHoursDescription) {
		mRelaxHoursDescription = aRelaxHoursDescription;
	}

	public String getOtherHealthyFoodColorEaten() {
		return returnValueOrDefault(mOtherHealthyFoodColorEaten);
	}

	public void setOtherHealthyFoodColorEaten(String aOtherHealthyFoodColorEaten) {
		mOtherHealthyFoodColorEaten = aOtherHealthyFoodColorEaten;
	}

	public Long getRowId() {
		return mRowId;
	}

	public void setRowId(Long aRowId) {
		mRowId = aRowId;
	}

	public int getYear() {
		return mYear;
	}

	public void setYear(int aYear) {
		mYear = aYear;
	}

	/**
	 * Example: 20 minutes, colours {BLUE, ORANGE}, other text "kale", 1 relax hour and 1 junk item
	 * give 20 + 3*30 + 1 - 1*30 = 81. Junk can push the total below zero.
	 */
	public int getPoints() {
		int pointsFromExercise = getPointsFromExercising();
		int pointsFromEatingColors = getPointsFromEatingHealthy();
		int pointsFromRelaxing = getPointsFromRelaxing();
		return pointsFromExercise + pointsFromEatingColors + pointsFromRelaxing
				- getPointsLostFromJunkEaten();
	}

	private int getPointsLostFromJunkEaten() {
		return mJunkEaten * FOOD_TO_POINTS_MULTIPLIER;
	}

	private int getPointsFromExercising() {
		return mExerciseMinutes;
	}

	private int getPointsFromEatingHealthy() {
		int pointsFromEatingColors = 0;
		if ( getHealthyFoodColorsEaten() != null ) {
			pointsFromEatingColors = getHealthyFoodColorsEaten().size();
		}
		// Goes through the getter, so a null, empty or "?" description adds no colour point.
		if ( ! isEmptyOrDefault(getOtherHealthyFoodColorEaten()) ) {
			pointsFromEatingColors++;
		}
		return pointsFromEatingColors * FOOD_TO_POINTS_MULTIPLIER;
	}

	private int getPointsFromRelaxing() {
		return mRelaxHours;
	}
	
    /**
     * For example null or "" becomes "?", while "walk" is returned unchanged.
     */
    public static String returnValueOrDefault(String aValue) {
    	return isEmptyOrDefault(aValue) ? DEFAULT_STRING : aValue;
    }

	public static boolean isEmptyOrDefault(String aString) {
		return aString == null || aString.length() == 0 || "".equals(aString) || DEFAULT_STRING.equals(aString);
	}
    
    /**
     * The Calendar keeps the current time of day and is moved to the stored year and day of year.
     * The "MMMM, d" pattern shows month name and day but no year.
     */
    public String toString() {
    	Calendar cal = Calendar.getInstance();
    	cal.set(Calendar.YEAR, mYear);
    	cal.set(Calendar.DAY_OF_YEAR, mDayOfYear);
    	Date d = new Date(cal.getTimeInMillis());
    	String date = new SimpleDateFormat("MMMM, d").format(d);
    	
    	String colorsOfHealthyFoodEaten = "";
    	if ( getHealthyFoodColorsEaten() != null ) {
    		for (HealthyFoodColor healthyFoodEaten : getHealthyFoodColorsEaten() ) {
    			if ( colorsOfHealthyFoodEaten.length() > 0 ) {
    				colorsOfHealthyFoodEaten += ", ";
    			}
    			// Turns enum names into readable words, so DARK_GREEN is shown as "dark green".
    			// The order follows the set's iteration order.
    			colorsOfHealthyFoodEaten += healthyFoodEaten.toString().toLowerCase().replace('_', ' ');
    		}
    	}
    	if ( ! isEmptyOrDefault(mOtherHealthyFoodColorEaten) ) {
    		if ( colorsOfHealthyFoodEaten.length() > 0 ) {
				colorsOfHealthyFoodEaten += ", ";
			}
    		colorsOfHealthyFoodEaten += mOtherHealthyFoodColorEaten;
    	}
    	
    	// The relax description is printed from the raw field, not through the defaulting getter.
    	return	
    		"\n" + date + 
    		"\n    Minutes exercised: " + mExerciseMinutes + 
    		"\n    Healthy colors eaten: " + colorsOfHealthyFoodEaten + 
    		"\n    Junk eaten: " + mJunkEaten + 
    		"\n    Hours relaxed: " + mRelaxHours + 
    		"\n    What did to relax: " + mRelaxHoursDescription;
    }

	/**
	 * A day is empty only when all four point sources are zero. The free-text other colour counts
	 * through getPointsFromEatingHealthy, but a relax description alone does not.
	 */
	public boolean isEmpty() {
		return getPointsFromExercising() == 0 &&
			   getPointsFromEatingHealthy() == 0 &&
			   getPointsFromRelaxing() == 0 &&
			   getJunkEaten() == 0;
	}
		
	
}
