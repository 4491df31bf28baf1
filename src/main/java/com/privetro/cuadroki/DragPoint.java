package com.privetro.cuadroki;

/**
 * A dragged spot: color index, spot position and the drag coordinates.
 */
class DragPoint
{
	public int color_idx;
	public float x, y;
	public float xdrag, ydrag;

	public DragPoint(int spotid, float spotX, float spotY,
		float mX, float mY)
	{
		color_idx = spotid; x = spotX; y = spotY;
		xdrag = mX; ydrag = mY;
	}
}
