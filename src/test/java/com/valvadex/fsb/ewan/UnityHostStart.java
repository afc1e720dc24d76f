/*
 * The start: does the Unity host's part. It starts the chosen variant's real CrashApplication and
 * MainActivity under Robolectric (-Dvariant=main or baidu), the stats server replacement, and
 * reads a script (-Dscript=FILE) whose lines are "METHOD PAYLOAD": a public method of MainActivity
 * called with the payload, or a lifecycle step (pause, resume, stop, restart, newIntent, destroy).
 * Every UnitySendMessage is printed as it happens; the reports that the stats server kept are
 * printed at the end. Not part of the default test run: see the README.
 */
package com.valvadex.fsb.ewan;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(UnityHostStart.VariantRunner.class)
public class UnityHostStart {

	public static class VariantRunner extends RobolectricTestRunner {
		public VariantRunner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected Config buildGlobalConfig() {
			return new Config.Builder().setApplication(baidu()
					? com.valvadex.fsb.ewan.baidu.CrashApplication.class : CrashApplication.class).build();
		}
	}

	private static boolean baidu() {
		return "baidu".equals(System.getProperty("variant"));
	}

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "examples/all-jobs.txt");
		System.out.println("== variant " + (baidu() ? "baidu" : "main") + ", script " + script);
		UnityHost host = new UnityHost(baidu() ? com.valvadex.fsb.ewan.baidu.MainActivity.class : MainActivity.class);
		SecurityManager before = System.getSecurityManager();
		// The game's exit ends this run instead of the JVM.
		UnityHost.blockExit();
		try {
			for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split(" ", 2);
				String payload = parts.length > 1 ? parts[1] : "";
				System.out.println("> " + line);
				switch (parts[0]) {
				case "pause": host.controller.pause(); break;
				case "resume": host.controller.resume(); break;
				case "stop": host.controller.stop(); break;
				case "restart": host.controller.restart(); break;
				case "newIntent": host.controller.newIntent(new Intent()); break;
				case "destroy": host.controller.destroy(); break;
				default: host.call(parts[0], payload.replace("\\n", "\n"));
				}
				UnityHost.settle();
			}
		} catch (SecurityException e) {
			System.out.println("== the game ended: " + e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		System.out.println("== reports kept by the stats server");
		for (Map<String, String> report : UnityHost.server().reports()) {
			System.out.println(report);
		}
	}
}
