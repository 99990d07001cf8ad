package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.widget.B1_2;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import com.airbnb.lottie.LottieImageAsset;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.net.UnknownServiceException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.ranges.IntRange;

import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.anssi.ANSSINamedCurves;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.math.raw.Nat256;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L1–L6: the library-like code through its public calls, against served libraries or results worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /** L1: the snapshot state list keeps a snapshot's changes apart until applied; spans set the paint. */
    @Test
    public void composeSnapshotListAndSpans() {
        R.SnapshotStateList<Integer> list = new R.SnapshotStateList<>();
        list.addAll(Arrays.asList(1, 2, 3));
        MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
        snapshot.enter(() -> {
            list.add(4);
            list.set(0, 9);
            list.remove((Integer) 2);
            assertEquals(Arrays.asList(9, 3, 4), new ArrayList<>(list));
            return null;
        });
        assertEquals(Arrays.asList(1, 2, 3), new ArrayList<>(list));
        snapshot.apply().check();
        snapshot.dispose();
        assertEquals(Arrays.asList(9, 3, 4), new ArrayList<>(list));
        list.add(1, 7);
        assertEquals(Arrays.asList(7, 3), new ArrayList<>(list.subList(1, 3)));

        TextPaint paint = new TextPaint();
        paint.setTextSize(20f);
        new app.text3.RelativeLetterSpacingSpan(2f).updateDrawState(paint);
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6f);
        paint.setTextSkewX(-0.25f);
        new app.text3.BaselineSkewSpan(1, 0.5f).updateMeasureState(paint);
        assertEquals(0.25f, paint.getTextSkewX(), 1e-6f);
    }

    /** L2: random, delimited sequence, sparse map, read-only collection. */
    @Test
    public void runtimePieces() {
        for (int i = 0; i < 100; i++) {
            long r = util.random.RandomBase.defaultRandom.nextNonNegativeLong();
            assertTrue(r >= 0 && r < Long.MAX_VALUE);
        }
        String text = "a, b,,c";
        List<String> parts = new ArrayList<>();
        Iterator<?> ranges = new text.ranges.MatchSequence(text, 0, 0,
                new app.location.suggestions.CompositeFunction(Arrays.asList(","), false, 1)).iterator();
        while (ranges.hasNext()) {
            IntRange range = (IntRange) ranges.next();
            parts.add(text.substring(range.getFirst(), range.getLast() + 1));
        }
        assertEquals(Arrays.asList(text.split(",", -1)), parts);
        assertEquals("x", new text.ranges.Regex("x").toString());

        sparse.SparseMap map = new sparse.SparseMap();
        TreeMap<Integer, String> expected = new TreeMap<>();
        int[] keys = {40, 3, 17, 3, 99, -5, 20, 21, 22, 23, 24, 25, 26, 27, 28, 1};
        for (int i = 0; i < keys.length; i++) {
            if (i % 2 == 0) map.put(keys[i], "v" + i); else map.append(keys[i], "v" + i);
            expected.put(keys[i], "v" + i);
        }
        assertEquals(expected.size(), map.size());
        assertEquals(expected.toString(), map.toString());
        assertEquals("v14", map.get(28, null));
        assertEquals(7, map.get(2, 7));
        assertFalse(map.containsKey(2));

        app.collections.ReadOnlyCollection<String> letters = new app.collections.ReadOnlyCollection<String>() {
            @Override public int count() { return 2; }
            @Override public Iterator<String> iterator() { return Arrays.asList("p", null).iterator(); }
        };
        assertEquals("[p, null]", letters.toString());
        assertTrue(letters.contains(null));
        assertFalse(letters.containsAll(Arrays.asList("p", "q")));
        assertEquals(2, letters.size());
    }

    /** L3: X.500 names, GF(2) pieces, field arithmetic, DSA and GCM parameters, JWT claims, OIDs, base64, binary buffer. */
    @Test
    public void cryptoPieces() throws Exception {
        org.bouncycastle.asn1.x500.X500Name bc = new org.bouncycastle.asn1.x500.X500Name("CN=Alice Smith,OU=Dev+O=Example,C=FR");
        crypto.x500.X500Name name = new crypto.x500.X500Name(crypto.asn1.SequenceNode.getInstance(bc.getEncoded()));
        assertEquals(bc.toString(), name.toString());
        crypto.x500.X500Name other = new crypto.x500.X500Name(crypto.asn1.SequenceNode.getInstance(
                new org.bouncycastle.asn1.x500.X500Name("cn=alice  smith,ou=DEV+o=example,c=fr").getEncoded()));
        assertTrue(name.equals(other));
        assertEquals(name.hashCode(), other.hashCode());
        assertArrayEquals(bc.getEncoded(), name.getEncoded());

        SecureRandom random = new SecureRandom(new byte[]{1});
        byte[] poly = {0x1b, 0x01, 0, 0};
        GF2mField bcField = new GF2mField(poly);
        crypto.gf2.BinaryFiniteField field = new crypto.gf2.BinaryFiniteField(poly);
        assertEquals(8, field.degree);
        for (int a = 0; a < 256; a++) assertEquals(bcField.inverse(a), field.inverse(a));
        org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation bcPerm =
                new org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation(300, random);
        crypto.gf2.Permutation perm = new crypto.gf2.Permutation(bcPerm.getEncoded());
        assertArrayEquals(bcPerm.getEncoded(), perm.encode());
        assertEquals(bcPerm.toString(), perm.toString());
        GF2Matrix bcMatrix = new GF2Matrix(45, 'R', random);
        crypto.gf2.BinaryMatrix matrix = new crypto.gf2.BinaryMatrix(bcMatrix.getEncoded());
        assertArrayEquals(bcMatrix.getEncoded(), matrix.encode());
        assertEquals(bcMatrix.toString(), matrix.toString());

        BigInteger p = Nat256.toBigInteger(crypto.field.FieldArithmetic.fieldPrime);
        BigInteger x = p.subtract(BigInteger.valueOf(5)), y = new BigInteger(255, random).mod(p);
        int[] z = new int[8];
        crypto.field.FieldArithmetic.multiply(Nat256.fromBigInteger(x), Nat256.fromBigInteger(y), z);
        assertEquals(x.multiply(y).mod(p), Nat256.toBigInteger(z));
        crypto.field.FieldArithmetic.add(Nat256.fromBigInteger(x), Nat256.fromBigInteger(y), z);
        assertEquals(x.add(y).mod(p), Nat256.toBigInteger(z));
        crypto.field.FieldArithmetic.subtract(Nat256.fromBigInteger(y), Nat256.fromBigInteger(x), z);
        assertEquals(y.subtract(x).mod(p), Nat256.toBigInteger(z));
        crypto.field.FieldArithmetic.squareRepeated(3, Nat256.fromBigInteger(y), z);
        assertEquals(y.modPow(BigInteger.valueOf(8), p), Nat256.toBigInteger(z));

        BigInteger r = BigInteger.valueOf(0x8001), s = BigInteger.valueOf(127);
        BigInteger n = BigInteger.ONE.shiftLeft(160);
        byte[] dsa = StandardDSAEncoding.INSTANCE.encode(n, r, s);
        assertArrayEquals(dsa, new crypto.asn1.DsaSignature(r, s).getEncoded());
        assertEquals(s, crypto.asn1.DsaSignature.getInstance(ASN1Sequence.getInstance(dsa)).sValue.getValue());
        byte[] nonce = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        // GCM parameters: SEQUENCE { OCTET STRING nonce, INTEGER icvLen DEFAULT 12 }
        assertArrayEquals(new DERSequence(new DEROctetString(nonce)).getEncoded(),
                new asn1.params.SignatureParams(nonce, 12).getEncoded());
        asn1.params.SignatureParams gcm = asn1.params.SignatureParams.fromObject(
                new DERSequence(new ASN1Encodable[]{new DEROctetString(nonce), new ASN1Integer(16)}).getEncoded());
        assertEquals(16, gcm.trailerField);
        assertArrayEquals(nonce, gcm.salt);

        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", "https://issuer");
        claims.put("aud", Arrays.asList("app"));
        claims.put("exp", new Date(1699999999999L));
        claims.put("nonce", null);
        jwt.JwtClaimsSet set = new jwt.JwtClaimsSet(claims);
        Map<?, ?> json = (Map<?, ?>) JSONValue.parse(set.toString());
        assertEquals(3, json.size());
        assertEquals("https://issuer", json.get("iss"));
        assertEquals("app", json.get("aud"));
        assertEquals(1699999999L, ((Number) json.get("exp")).longValue());
        assertEquals(Arrays.asList("app"), set.getAudience());

        assertEquals("1.3.14.3.2.6", crypto.asn1.OiwObjectIdentifiers.desECB.getId());
        assertEquals("1.3.14.3.2.26", crypto.asn1.OiwObjectIdentifiers.idSHA1.getId());
        Object curve = app.crypto.curves.CurveRegistry.curvesByName.get("frp256v1");
        assertEquals(ANSSINamedCurves.getOID("FRP256v1"), curve);
        assertEquals(ANSSINamedCurves.getByName("FRP256v1").getCurve(),
                ((app.crypto.curves.CurveParams) app.crypto.curves.CurveRegistry.paramsByCurve.get(curve)).getParameters().getCurve());

        byte[] bytes = "any carnal pleasure?\u00ff".getBytes(StandardCharsets.ISO_8859_1);
        for (int len = 0; len <= bytes.length; len++) {
            byte[] part = Arrays.copyOf(bytes, len);
            assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(part),
                    app.encoding.Base64Encoder.encode(part).toString());
            assertArrayEquals(part, new app.encoding.Base64Value(Base64.getEncoder().encodeToString(part)).toBytes());
        }

        app.encoding2.BinaryBuffer out = new app.encoding2.BinaryBuffer(4);
        out.writeU16(0);
        String utf = "a\u00e9\u0000\u20ac";
        out.writeUtf8(utf, 0, 65535);
        out.writeU32(3);
        out.writeBytes(new byte[]{(byte) 0x80, 0, 1}, 0, 3);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(expected);
        data.writeUTF(utf);
        data.writeInt(3);
        data.write(new byte[]{(byte) 0x80, 0, 1});
        assertArrayEquals(expected.toByteArray(), Arrays.copyOf(out.data, out.position));
        app.encoding2.BinaryBuffer in = new app.encoding2.BinaryBuffer(Arrays.copyOf(out.data, 10), Arrays.copyOf(out.data, out.position));
        assertEquals(BigInteger.valueOf(0x800001), in.readBigInteger());
        assertEquals("[.*7;", new app.encoding2.BinaryBuffer(new byte[]{9, 4, 0, 0, 1, 0, 2, 0, 3, 7}, 1).toString());
    }

    /** L4: GF(256) and the other ZXing fields, GF(929), the symbol version table. */
    @Test
    public void barcodeMath() throws Exception {
        galois.GaloisField[] fields = {galois.GaloisField.FIELD_4096, galois.GaloisField.FIELD_1024,
                galois.GaloisField.FIELD_64, galois.GaloisField.FIELD_16, galois.GaloisField.FIELD_256_ZERO_BASE,
                galois.GaloisField.FIELD_256};
        int[][] served = {{0x1069, 4096}, {0x409, 1024}, {0x43, 64}, {0x13, 16}, {0x11d, 256}, {0x12d, 256}};
        for (int f = 0; f < fields.length; f++) {
            assertEquals("GF(0x" + Integer.toHexString(served[f][0]) + "," + served[f][1] + ")", fields[f].toString());
            for (int a = 1; a < fields[f].size; a++) {
                assertEquals(1, carrylessMultiply(a, fields[f].inverse(a), served[f][0], served[f][1]));
                int b = fields[f].size - a;
                assertEquals(carrylessMultiply(a, b, served[f][0], served[f][1]), fields[f].multiply(a, b));
            }
        }
        app.galois.Gf929Arithmetic gf929 = app.galois.Gf929Arithmetic.INSTANCE;
        for (int a = 1; a < 929; a++) {
            assertEquals(1, a * gf929.inverse(a) % 929);
            assertEquals(a * (928 - a / 2) % 929, gf929.multiply(a, 928 - a / 2));
        }
        assertEquals(0, gf929.multiply(0, 5));
        for (app.encoding2.QrVersion version : app.encoding2.QrVersion.VERSIONS) {
            com.google.zxing.datamatrix.decoder.Version served2 =
                    com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(version.width, version.height);
            assertEquals(served2.getVersionNumber(), version.version);
            assertEquals(served2.getTotalCodewords(), version.totalCodewords);
            assertEquals(served2.getDataRegionSizeRows(), version.dataCodewordsPerBlock);
            assertEquals(served2.getDataRegionSizeColumns(), version.ecCodewordsPerBlock);
        }
    }

    /** a * b in GF(size) reduced by the primitive polynomial, bit by bit. */
    private static int carrylessMultiply(int a, int b, int primitive, int size) {
        int product = 0;
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) product ^= a;
            a <<= 1;
            if (a >= size) a ^= primitive;
        }
        return product;
    }

    /** L5: the JSON writers against json-smart's, and the UTF-8 codec. */
    @Test
    public void jsonWritersAndUtf8() throws Exception {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("name", "Tab\there \"q\" \u00e9");
        value.put("n", 12);
        value.put("d", 1.5);
        value.put("inf", Double.POSITIVE_INFINITY);
        value.put("f", 2.25f);
        value.put("none", null);
        value.put("list", Arrays.asList(1L, null, true, "x"));
        value.put("ints", new int[]{1, -2});
        value.put("doubles", new double[]{0.5});
        value.put("bools", new boolean[]{true, false});
        value.put("objs", new Object[]{"a", null, 3});
        value.put("nested", new TreeMap<>(Map.of("k", "v")));
        StringBuilder sb = new StringBuilder();
        app.json.ValueDispatcher.write(value, sb, new app.json.SerializerContext());
        assertEquals(JSONValue.toJSONString(value, JSONStyle.NO_COMPRESS), sb.toString());
        app.json.SerializerContext skipNulls = new app.json.SerializerContext();
        skipNulls.ignoreNull = true;
        sb.setLength(0);
        value.keySet().retainAll(Arrays.asList("none", "n"));
        app.json.ValueDispatcher.write(value, sb, skipNulls);
        assertEquals("{\"n\":12}", sb.toString());

        String text = "caf\u00e9 \u20ac \ud83d\ude00";
        byte[] utf8 = app.text.Utf8Codec.encodeUtf8(text);
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), utf8);
        ByteBuffer buffer = ByteBuffer.wrap(utf8);
        assertEquals(text, app.text.Utf8Codec.decode(buffer));
        assertEquals(0, buffer.position());
        try {
            app.text.Utf8Codec.decode(ByteBuffer.wrap(new byte[]{'a', (byte) 0xc3}));
            fail();
        } catch (app.error.CodedException e) {
            assertEquals(1007, e.code);
        }
    }

    /** L6: public-suffix rules, TLS spec selection, the image cache. */
    @Test
    public void sdkPieces() throws Exception {
        byte[] rules = "ck\nco.uk\ncom\nuk\n".getBytes(StandardCharsets.UTF_8);
        byte[][] labels = {"www".getBytes(), "co".getBytes(), "uk".getBytes()};
        assertEquals("co.uk", net.torreto.PublicSuffixList.findRule(rules, labels, 1));
        assertEquals("uk", net.torreto.PublicSuffixList.findRule(rules, labels, 2));
        assertNull(net.torreto.PublicSuffixList.findRule(rules, labels, 0));
        assertEquals("com", net.torreto.PublicSuffixList.findRule(rules, new byte[][]{"com".getBytes()}, 0));
        assertNull(net.torreto.PublicSuffixList.findRule(rules, new byte[][]{"co".getBytes()}, 0));

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        String suite = socket.getEnabledCipherSuites()[0];
        connection.ConnectionSpec modern = new connection.ConnectionSpec(
                new B1_2(true).a(suite, "TLS_NOT_A_SUITE").f("TLSv1.3"));
        connection.ConnectionSpec compatible = new connection.ConnectionSpec(
                new B1_2(true).a(suite, "TLS_NOT_A_SUITE").f("TLSv1.3", "TLSv1.2"));
        connection.ConnectionSpec open = new connection.ConnectionSpec(new B1_2(true));
        // OkHttp's client sets its internal accessor before any connection is made; the selector checks it
        app.resources.AppUtils.instance = new app.resources.AppUtils(0);
        app.net.tls.ConnectionSpecSelector selector =
                new app.net.tls.ConnectionSpecSelector(Arrays.asList(modern, compatible, open));
        assertSame(compatible, selector.selectSpec(socket));
        assertTrue(selector.hasMoreSpecs);
        assertArrayEquals(new String[]{suite}, socket.getEnabledCipherSuites());
        assertArrayEquals(new String[]{"TLSv1.2"}, socket.getEnabledProtocols());
        selector.isFallback = true;
        assertSame(open, selector.selectSpec(socket));
        assertFalse(selector.hasMoreSpecs);
        try {
            selector.selectSpec(socket);
            fail();
        } catch (UnknownServiceException e) {
            assertTrue(e.getMessage().startsWith("Unable to find acceptable protocols. isFallback=true"));
        }

        LottieImageAsset asset = new LottieImageAsset(4, 4, "image_0", "img_0.png", "images/");
        imagecache.ImageAssetCache cache = new imagecache.ImageAssetCache(
                new View(RuntimeEnvironment.getApplication()), "images", Map.of("image_0", asset));
        assertEquals("images/", cache.baseUrl);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.updateBitmap("image_0", bitmap);
        assertSame(bitmap, asset.getBitmap());
        assertTrue(new imagecache.ImageAssetCache(null, "x/", Map.of("image_0", asset)).bitmaps.isEmpty());
    }
}
