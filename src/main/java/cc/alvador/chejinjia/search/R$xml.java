/*
 * Four named int identifiers for XML entries, held as compile-time constants; values skip
 * 2132017153, so they aren't contiguous.
 */
package cc.alvador.chejinjia.search;

public final class R$xml {
    public static final int album_camera_provider = 2132017152;
    public static final int network_security_config = 2132017154;
    public static final int permission_file_paths = 2132017155;
    public static final int util_code_provider_paths = 2132017156;

    private R$xml() {
    }
}
