package com.privetro.cuadroki;

/**
 * Calls the game makes into the host. Each method's behaviour is left to the implementing class.
 */
public interface ActionHandler {
	void setFlag(boolean flag);
    boolean isOnline();
	void showDialog(int type);
    int rankOf(int pattern, int localOrWorld, String name);
}
