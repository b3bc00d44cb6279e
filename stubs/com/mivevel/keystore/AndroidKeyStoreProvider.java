// Stand-in for the device "AndroidKeyStore" JCA provider, which Robolectric and a plain JVM lack:
// an in-memory KeyStore and RSA KeyPairGenerator for the calls AppUtils makes. The keys are real
// JDK RSA keys, so the JDK's own Cipher ("RSA/ECB/PKCS1Padding") works with them. App code never
// installs it; tests and the start runner call AndroidKeyStoreProvider.install().
package com.mivevel.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** alias -> generated pair; shared by every KeyStore instance, like the device keystore. */
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, 1.0, "In-memory stand-in for the Android keystore");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new RsaGenerator();
            }
        });
    }

    /**
     * Adds the provider once. One left by another class loader (another Robolectric sandbox) is
     * replaced, since it would not accept this loader's KeyGenParameterSpec.
     */
    public static synchronized void install() {
        Provider current = Security.getProvider(NAME);
        if (current instanceof AndroidKeyStoreProvider) {
            return;
        }
        if (current != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /**
     * Entries live only in this process's memory and vanish when it ends, whereas the device
     * keystore keeps its keys across restarts.
     */
    private static final class Entry {
        final KeyPair pair;
        final Certificate certificate;
        final Date created = new Date();

        Entry(KeyPair pair) {
            this.pair = pair;
            this.certificate = new SelfCertificate(pair.getPublic());
        }
    }

    /** KeyGenParameterSpec-driven RSA generation (2048 bits unless the spec sets a size). */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            }
            try {
                KeyPairGenerator generator = null;
                for (Provider provider : Security.getProviders("KeyPairGenerator.RSA")) {
                    if (!(provider instanceof AndroidKeyStoreProvider)) {
                        generator = KeyPairGenerator.getInstance("RSA", provider);
                        break;
                    }
                }
                if (generator == null) {
                    throw new NoSuchAlgorithmException("no RSA KeyPairGenerator besides AndroidKeyStore");
                }
                int size = spec.getKeySize() > 0 ? spec.getKeySize() : 2048;
                if (random != null) {
                    generator.initialize(size, random);
                } else {
                    generator.initialize(size);
                }
                KeyPair pair = generator.generateKeyPair();
                // Only the alias and key size are read from the spec; purposes, paddings, digests
                // and user-authentication settings are ignored, whereas the device keystore
                // records them and refuses uses they do not allow.
                ENTRIES.put(spec.getKeystoreAlias(), new Entry(pair));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Key entries are made only by RsaGenerator; nothing is persisted, as load and store ignore streams. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = ENTRIES.get(alias);
            // Hands back the private key with its key material, whereas the device keystore
            // returns a key whose getEncoded gives null.
            return entry == null ? null : entry.pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : new Date(entry.created.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // The device keystore can import keys through setEntry with a KeyProtection; this stub
            // refuses every import.
            throw new KeyStoreException("keys are only created through KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("keys are only created through KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // The device keystore can also hold trusted certificate entries; here none can ever
            // exist.
            throw new KeyStoreException("certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) {
                if (entry.getValue().certificate.equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore cannot be stored");
        }

        /**
         * Any stream is ignored, whereas the device keystore throws IllegalArgumentException when
         * a non-null stream is passed.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * Carries the public key of a generated pair, as the device keystore's self-signed certificate
     * does; it has no encoded X.509 form, and it verifies only against its own key.
     */
    private static final class SelfCertificate extends Certificate {
        private final PublicKey publicKey;

        SelfCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            // The device keystore hands out a real self-signed X.509 certificate, which does have
            // an encoded form.
            throw new CertificateEncodingException("the AndroidKeyStore stand-in has no encoded certificates");
        }

        @Override
        public void verify(PublicKey key) throws SignatureException {
            // Only compares the two keys; no signature is checked, unlike a real certificate.
            if (!publicKey.equals(key)) {
                throw new SignatureException("not signed by this key");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            verify(key);
        }

        @Override
        public String toString() {
            return "AndroidKeyStore stand-in certificate for " + publicKey.getAlgorithm() + " key";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }
}
