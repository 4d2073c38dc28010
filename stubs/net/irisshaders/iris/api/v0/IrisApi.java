// Stand-in for Iris's API (net.irisshaders.iris.api.v0): whether a shader pack is in use.
package net.irisshaders.iris.api.v0;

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
        // Real Iris API has no setter.
        shaderPackInUse = inUse;
    }
}
