/*
 * Fixed table of symbol versions, each with its grid width and height, two per-block codeword
 * figures and an error-correction block description. The constructor derives totalCodewords from
 * that description: for every block group it adds the group count times the group's data codewords
 * plus the shared error-correction codeword count. VERSIONS is built once at class load and lists
 * versions 1 to 30 in order, so VERSIONS[n - 1] has version n.
 */
package app.encoding2;

import app.common.Event;

import app.runtime.CacheConfig;

public final class QrVersion {

	/**
	 * Built during class initialisation, so every entry's constructor runs the first time the
	 * class is used.
	 */
	public static final QrVersion[] VERSIONS = buildVersions();

	public final int version;
	public final int totalCodewords;
	public final int width;
	public final int height;
	public final int dataCodewordsPerBlock;
	public final int ecCodewordsPerBlock;
	public final CacheConfig ecBlocks;

	public QrVersion(int version,
					  int width,
					  int height,
					  int dataCodewordsPerBlock,
					  int ecCodewordsPerBlock,
					  CacheConfig ecBlocks) {
		this.version = version;
		this.width = width;
		this.height = height;
		this.dataCodewordsPerBlock = dataCodewordsPerBlock;
		this.ecCodewordsPerBlock = ecCodewordsPerBlock;
		this.ecBlocks = ecBlocks;

		// Calculate the total number of codewords of this version
		int total = 0;
		int ecCodewords = ecBlocks.ecCodewords;
		// blocks must hold an Event[]; any other array type makes construction throw
		// ClassCastException.
		Event[] ecBlockArray = (Event[]) ecBlocks.blocks;
		for (Event ecBlock : ecBlockArray) {
			int count = ecBlock.getCount();
			int dataCodewords;
			// Both branches read dataCodewords the same way, so the block kind does not change the
			// total.
			switch (ecBlock.kind) {
				case 2:
					dataCodewords = ecBlock.dataCodewords;
					break;
				default:
					dataCodewords = ecBlock.dataCodewords;
					break;
			}
			// ecCodewords applies to each block, so every block in a group adds its data count
			// plus the full error-correction count.
			total += count * (dataCodewords + ecCodewords);
		}
		this.totalCodewords = total;
	}

	public String toString() {
		return String.valueOf(this.version);
	}

	private static QrVersion[] buildVersions() {
		// Entries 1 to 24 have equal width and height, and entries 25 to 30 are narrower than they
		// are tall. Only version 24 passes a second Event as the third CacheConfig argument.
		return new QrVersion[] {
				new QrVersion(1, 10, 10, 8, 8,
						new CacheConfig(5, new Event(1, 3), 0)),
				new QrVersion(2, 12, 12, 10, 10,
						new CacheConfig(7, new Event(1, 5), 0)),
				new QrVersion(3, 14, 14, 12, 12,
						new CacheConfig(10, new Event(1, 8), 0)),
				new QrVersion(4, 16, 16, 14, 14,
						new CacheConfig(12, new Event(1, 12), 0)),
				new QrVersion(5, 18, 18, 16, 16,
						new CacheConfig(14, new Event(1, 18), 0)),
				new QrVersion(6, 20, 20, 18, 18,
						new CacheConfig(18, new Event(1, 22), 0)),
				new QrVersion(7, 22, 22, 20, 20,
						new CacheConfig(20, new Event(1, 30), 0)),
				new QrVersion(8, 24, 24, 22, 22,
						new CacheConfig(24, new Event(1, 36), 0)),
				new QrVersion(9, 26, 26, 24, 24,
						new CacheConfig(28, new Event(1, 44), 0)),
				new QrVersion(10, 32, 32, 14, 14,
						new CacheConfig(36, new Event(1, 62), 0)),
				new QrVersion(11, 36, 36, 16, 16,
						new CacheConfig(42, new Event(1, 86), 0)),
				new QrVersion(12, 40, 40, 18, 18,
						new CacheConfig(48, new Event(1, 114), 0)),
				new QrVersion(13, 44, 44, 20, 20,
						new CacheConfig(56, new Event(1, 144), 0)),
				new QrVersion(14, 48, 48, 22, 22,
						new CacheConfig(68, new Event(1, 174), 0)),
				new QrVersion(15, 52, 52, 24, 24,
						new CacheConfig(42, new Event(2, 102), 0)),
				new QrVersion(16, 64, 64, 14, 14,
						new CacheConfig(56, new Event(2, 140), 0)),
				new QrVersion(17, 72, 72, 16, 16,
						new CacheConfig(36, new Event(4, 92), 0)),
				new QrVersion(18, 80, 80, 18, 18,
						new CacheConfig(48, new Event(4, 114), 0)),
				new QrVersion(19, 88, 88, 20, 20,
						new CacheConfig(56, new Event(4, 144), 0)),
				new QrVersion(20, 96, 96, 22, 22,
						new CacheConfig(68, new Event(4, 174), 0)),
				new QrVersion(21, 104, 104, 24, 24,
						new CacheConfig(56, new Event(6, 136), 0)),
				new QrVersion(22, 120, 120, 18, 18,
						new CacheConfig(68, new Event(6, 175), 0)),
				new QrVersion(23, 132, 132, 20, 20,
						new CacheConfig(62, new Event(8, 163), 0)),
				new QrVersion(24, 144, 144, 22, 22,
						new CacheConfig(62, new Event(8, 156), new Event(2, 155))),

				new QrVersion(25, 8, 18, 6, 16,
						new CacheConfig(7, new Event(1, 5), 0)),
				new QrVersion(26, 8, 32, 6, 14,
						new CacheConfig(11, new Event(1, 10), 0)),
				new QrVersion(27, 12, 26, 10, 24,
						new CacheConfig(14, new Event(1, 16), 0)),
				new QrVersion(28, 12, 36, 10, 16,
						new CacheConfig(18, new Event(1, 22), 0)),
				new QrVersion(29, 16, 36, 14, 16,
						new CacheConfig(24, new Event(1, 32), 0)),
				new QrVersion(30, 16, 48, 14, 22,
						new CacheConfig(28, new Event(1, 49), 0))
		};
	}
}
