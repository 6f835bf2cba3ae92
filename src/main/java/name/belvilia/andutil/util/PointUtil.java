package name.belvilia.andutil.util;

import android.graphics.Point;

import name.belvilia.andutil.Direction;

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
	 * Direction.NE means both x and y are greater, SW means both are less, NW means x less and y
	 * greater, SE means x greater and y less. Equal coordinates never count as past. Any other
	 * direction throws.
	 */
	public static boolean pointPast(final int pX, final int pY, final int fX, final int fY, final int direction) {
		boolean ret = true;
		
		switch(direction) {
			case Direction.NE:
				if(pX > fX && pY > fY ) {
					
				} else {
					ret = false;
				}
				break;
			case Direction.SW:
				if(pX < fX && pY < fY) {
					
				} else {
					ret = false;
				}
				break;
			case Direction.NW:
				if(pX < fX && pY > fY ) {
					
				} else {
					ret = false;
				}
				break;
			case Direction.SE:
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
