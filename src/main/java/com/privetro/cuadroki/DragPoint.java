/*
 * Plain holder set by its constructor: a colour index, an x, y pair and an xdrag, ydrag pair.
 */
package com.privetro.cuadroki;

class DragPoint
{
	public int color_idx;
	public float x, y;
	public float xdrag, ydrag;

	public DragPoint(int color, float x, float y,
		float xdrag, float ydrag)
	{
		color_idx = color; this.x = x; this.y = y;
		this.xdrag = xdrag; this.ydrag = ydrag;
	}
}
