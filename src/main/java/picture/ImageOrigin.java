package picture;

/** Where a loaded image came from. */
public enum ImageOrigin {
    MEMORY,
    DISK,
    NETWORK
}
