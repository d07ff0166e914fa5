package backend;
public class Backend { public static void startOnce() {} }
