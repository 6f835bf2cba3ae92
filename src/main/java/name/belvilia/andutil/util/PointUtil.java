package name.belvilia.andutil.util;

import android.graphics.Point;

/**
 * Checks whether a point lies strictly beyond another along a diagonal direction.
 */
public class PointUtil {
	
	/**
	 * @param direction the direction of the axis from which you want to "really" get farther.
	 */
	public static boolean pointPast(final Point point, final Point from, final int direction) {
		final int pX = point.x;
		final int pY = point.y;
		final int fX = from.x;
		final int fY = from.y;

		return pointPast(pX, pY, fX, fY, direction);
	}
	
	/**
	 * Direction 0 means both x and y are greater, 1 means both are less, 2 means x less and y
	 * greater, 3 means x greater and y less. Equal coordinates never count as past. Any other
	 * direction throws.
	 */
	public static boolean pointPast(final int pX, final int pY, final int fX, final int fY, final int direction) {
		boolean ret = true;
		
		switch(direction) {
			case 0:
				if(pX > fX && pY > fY ) {
					
				} else {
					ret = false;
				}
				break;
			case 1:
				if(pX < fX && pY < fY) {
					
				} else {
					ret = false;
				}
				break;
			case 2:
				if(pX < fX && pY > fY ) {
					
				} else {
					ret = false;
				}
				break;
			case 3:
				if(pX > fX && pY < fY ) {
					
				} else {
					ret = false;
				}
				break;
			default:
				throw new IllegalArgumentException("The direction parameter must be a direction.");
		}
		return ret;
	}
}
