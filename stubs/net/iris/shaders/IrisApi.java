// Stand-in for Iris's API, at the name Sky Bound looks it up by: whether a shader pack is in use.
package net.iris.shaders;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    private boolean shaderPackInUse;

    private IrisApi() {}

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return shaderPackInUse;
    }

    /** For the host: turns a shader pack on or off. */
    public void setShaderPackInUse(boolean inUse) {
        shaderPackInUse = inUse;
    }
}
