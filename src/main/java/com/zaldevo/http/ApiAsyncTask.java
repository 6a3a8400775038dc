package com.zaldevo.http;

/**
 * A request that runs on its own thread once start() is called.
 */
public abstract class ApiAsyncTask extends Thread {
}
