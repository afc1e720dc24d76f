/*
 * Stand-in for the Unity engine's UnityPlayer (not served by any registry here): UnitySendMessage
 * prints the object, method and text, and keeps them in order so that the start and the tests can
 * read what reached "Unity".
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** Every message sent, as {object, method, text}. */
	public static final List<String[]> MESSAGES = new ArrayList<String[]>();

	public static void UnitySendMessage(String object, String method, String text) {
		System.out.println("UnitySendMessage(" + object + ", " + method + ", " + text + ")");
		synchronized (MESSAGES) {
			MESSAGES.add(new String[] { object, method, text });
		}
	}
}
