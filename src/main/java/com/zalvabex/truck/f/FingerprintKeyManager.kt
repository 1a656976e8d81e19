/*
 * Builds a FingerprintManagerCompat.CryptoObject around an RSA/OAEP cipher backed by a key pair in
 * the Android keystore. createCryptoObject first runs isInitialized, which loads the keystore,
 * creates the cipher and generates the key pair if the alias is missing. Then initCipher puts the
 * cipher in decrypt mode with the private key. The keyStore, keyPairGenerator and cipher fields
 * are shared state set by these steps, and later steps read them with !!, so they depend on that
 * order. Failures are printed and turned into false or null rather than thrown.
 */
package com.zalvabex.truck.f

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

@TargetApi(Build.VERSION_CODES.M)
object FingerprintKeyManager {

    private val TAG: String = FingerprintKeyManager::class.java.simpleName
    private const val KEY_NAME = "key_for_pin"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val RSA_MODE = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    private const val SHA_256 = "SHA-256"
    private const val MGF_1 = "MGF1"
    /**
     * Replaced by each initKeyStore call, including the one inside deleteKey.
     */
    private var keyStore: KeyStore? = null
    private var keyPairGenerator: KeyPairGenerator? = null
    private var cipher: Cipher? = null

    @TargetApi(Build.VERSION_CODES.M)
    private fun createKey(): Boolean {
        if (createKeyPairGenerator()) {
            try {
                // The pair can encrypt and decrypt with OAEP padding and SHA-256 or SHA-512
                // digests. Because user authentication is required, the private key can be used
                // only after the user authenticates, which is why the cipher is handed to the
                // fingerprint scan.
                keyPairGenerator!!.initialize(
                        KeyGenParameterSpec.Builder(KEY_NAME,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setUserAuthenticationRequired(true)
                                .build())
                keyPairGenerator!!.generateKeyPair()
                return true
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            }
        }
        return false
    }

    @SuppressLint("GetInstance")
    private fun createCipher(): Boolean {
        try {

            // Only fetches the transformation; the key and mode are set later in initCipher.
            cipher = Cipher.getInstance(RSA_MODE)
            return true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }
        return false
    }

    private fun ensureKeyExists(): Boolean {
        try {

            // An existing key under KEY_NAME is reused; createKey runs only when the alias is
            // absent.
            if (keyStore!!.containsAlias(KEY_NAME) || createKey()) {
                return true
            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createKeyPairGenerator(): Boolean {
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                    ANDROID_KEY_STORE)
            return true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        }
        return false
    }

    private fun initKeyStore(): Boolean {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // Loading with null is required before the AndroidKeyStore instance can be queried.
            keyStore!!.load(null)
            return true
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        }
        return false
    }

    private fun initCipher(mode: Int) : Boolean {
        try {
            keyStore!!.load(null)
            when (mode) {
                Cipher.ENCRYPT_MODE -> { initPublicKeyCipher(mode) }
                Cipher.DECRYPT_MODE -> { initPrivateKeyCipher(mode) }
                else -> { return false }
            }
            return true
        }
        catch (e: KeyPermanentlyInvalidatedException) { deleteKey(); }
        catch (e: KeyStoreException) { e.printStackTrace() }
        catch (e: CertificateException) { e.printStackTrace() }
        catch (e: UnrecoverableKeyException) { e.printStackTrace() }
        catch (e: IOException) { e.printStackTrace() }
        catch (e: NoSuchAlgorithmException) { e.printStackTrace() }
        catch (e: InvalidKeyException) { e.printStackTrace() }
        catch (e: InvalidKeySpecException) { e.printStackTrace() }
        catch (e: InvalidAlgorithmParameterException) { e.printStackTrace() }
        return false
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class, InvalidKeyException::class)
    private fun initPrivateKeyCipher(mode: Int) {
        val key = keyStore!!.getKey(KEY_NAME, null)
        // The cipher is initialized only when the stored entry is a PrivateKey.
        if (key is PrivateKey) {
            cipher!!.init(mode, key as PrivateKey)
        }
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, InvalidKeyException::class, InvalidAlgorithmParameterException::class)
    private fun initPublicKeyCipher(mode: Int) {
        // Copy of the stored public key, used with explicit OAEP parameters
        val publicKey = keyStore!!.getCertificate(KEY_NAME).publicKey
        val unrestricted = KeyFactory.getInstance(publicKey.algorithm)
                .generatePublic(X509EncodedKeySpec(publicKey.encoded))

        // Encryption uses OAEP with SHA-256 as the main digest and SHA-1 for MGF1, passed
        // explicitly instead of relying on the cipher's defaults.
        val spec = OAEPParameterSpec(SHA_256, MGF_1, MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        cipher!!.init(mode, unrestricted, spec)
    }

    private fun isInitialized() : Boolean {
        // Short-circuits in this order, so a keystore failure skips cipher creation and key
        // generation.
        return initKeyStore() && createCipher() && ensureKeyExists()
    }

    fun deleteKey() {
        // Loads a fresh keystore instance, so deletion also works before createCryptoObject has
        // run.
        if (initKeyStore()) {
            try {
                keyStore!!.deleteEntry(KEY_NAME)
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
        }
    }

    fun createCryptoObject() : FingerprintManagerCompat.CryptoObject? {
        // Returns null when any setup step or the decrypt initialization fails. Each call gets a
        // new cipher from createCipher, so an earlier CryptoObject keeps its own.
        return if (isInitialized() && initCipher(Cipher.DECRYPT_MODE)) FingerprintManagerCompat.CryptoObject(cipher!!)
        else null
    }
}
