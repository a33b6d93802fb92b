package gui;

/**
 * The program's globals: the running simulation and the main window.
 */
public class Globals {

    public static sesim.Sim sim;
    public static MainWin theApp;
}
