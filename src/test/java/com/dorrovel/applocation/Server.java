/*
 * Starts RunAppServer at DorroVelComm.PATH_STRING. A BindException is taken as an earlier start in
 * this JVM, so all test classes share one server.
 */
package com.dorrovel.applocation;

import java.io.IOException;
import java.net.BindException;

import runapp.RunAppServer;

/** Starts the replacement server once in this JVM, where the tests point the app (DorroVelComm.PATH_STRING). */
public final class Server {
	public static void start() throws IOException {
		try {
			RunAppServer.start(DorroVelComm.PATH_STRING);
		} catch (BindException e) {
			// an earlier test class of this JVM started it
		}
	}
}
