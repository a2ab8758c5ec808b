// Stand-in server (test code): makes the small solid-colour PNG pictures that stand for the seed
// members' photos, event logos and the podcast cover (uploaded photos are served as uploaded), and
// turns a stored photo a quarter at a time.
package com.pelvelia.whappz.stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object StubImages {
    /** A size x size PNG filled with the colour rgb (0xRRGGBB). */
    fun png(rgb: Int, size: Int = 64): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until size) {
            raw.write(0) // filter: none
            for (x in 0 until size) {
                raw.write((rgb shr 16) and 0xff); raw.write((rgb shr 8) and 0xff); raw.write(rgb and 0xff)
            }
        }
        val idat = ByteArrayOutputStream()
        DeflaterOutputStream(idat).use { it.write(raw.toByteArray()) }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteArrayOutputStream()
        DataOutputStream(ihdr).apply { writeInt(size); writeInt(size); writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0) }
        chunk(out, "IHDR", ihdr.toByteArray())
        chunk(out, "IDAT", idat.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** The image turned by degrees (a multiple of 90, negative: left), in its own format; null if unreadable. */
    fun rotate(bytes: ByteArray, degrees: Int, contentType: String): ByteArray? {
        val src = javax.imageio.ImageIO.read(bytes.inputStream()) ?: return null
        val turns = Math.floorMod(degrees / 90, 4)
        var img = src
        repeat(turns) {
            val w = img.width
            val h = img.height
            val out = java.awt.image.BufferedImage(h, w, java.awt.image.BufferedImage.TYPE_INT_RGB)
            // A quarter turn right: (x, y) goes to (h - 1 - y, x)
            for (y in 0 until h) for (x in 0 until w) out.setRGB(h - 1 - y, x, img.getRGB(x, y))
            img = out
        }
        val buf = ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, if (contentType.contains("png")) "png" else "jpg", buf)
        return buf.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        d.write(typeBytes)
        d.write(data)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(data)
        d.writeInt(crc.value.toInt())
    }
}
