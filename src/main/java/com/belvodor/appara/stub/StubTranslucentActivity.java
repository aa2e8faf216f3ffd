package com.belvodor.appara.stub;

/**
 * Placeholder for plug-in activities with a translucent theme.
 */
public class StubTranslucentActivity extends StubActivity {

    public static class P0 extends StubTranslucentActivity {
    }

    public static class P1 extends StubTranslucentActivity {
    }
}
