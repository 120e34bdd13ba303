// Back-end stand-in (stubs/backend): turns uploaded page images (JPEG, as the app's scanner sends
// with convert_to_pdf=true) into one PDF, one page per image, so the document can be downloaded
// again as a PDF; and writes a one-page text PDF for generated letters.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private Pdf() { }

    /** Width and height from a JPEG's SOF marker, or null when the bytes are not a JPEG. */
    static int[] jpegSize(byte[] j) {
        if (j.length < 4 || (j[0] & 0xff) != 0xFF || (j[1] & 0xff) != 0xD8) return null;
        int i = 2;
        while (i + 9 < j.length) {
            if ((j[i] & 0xff) != 0xFF) { i++; continue; }
            int marker = j[i + 1] & 0xff;
            int len = ((j[i + 2] & 0xff) << 8) | (j[i + 3] & 0xff);
            if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC)
                return new int[]{((j[i + 7] & 0xff) << 8) | (j[i + 8] & 0xff), ((j[i + 5] & 0xff) << 8) | (j[i + 6] & 0xff)};
            i += 2 + len;
        }
        return null;
    }

    static byte[] ofImages(List<byte[]> images) {
        List<byte[]> objects = new ArrayList<>();
        int n = images.size();
        // 1 catalog, 2 pages, then per page: page, contents, image
        StringBuilder kids = new StringBuilder();
        for (int k = 0; k < n; k++) kids.append(3 + 3 * k).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add(("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>").getBytes(StandardCharsets.ISO_8859_1));
        for (int k = 0; k < n; k++) {
            byte[] img = images.get(k);
            int[] wh = jpegSize(img);
            int w = wh == null ? 612 : wh[0], h = wh == null ? 792 : wh[1];
            int page = 3 + 3 * k;
            String content = wh == null ? "" : "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents " + (page + 1) + " 0 R /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> >>").getBytes(StandardCharsets.ISO_8859_1));
            objects.add(("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream").getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream im = new ByteArrayOutputStream();
            byte[] data = wh == null ? new byte[0] : img;
            im.writeBytes(("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
            im.writeBytes(data);
            im.writeBytes("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            objects.add(im.toByteArray());
        }
        return assemble(objects);
    }

    /** One page of text (Helvetica, wrapped at 80 characters), e.g. a generated letter. */
    static byte[] ofText(String text) {
        StringBuilder c = new StringBuilder("BT /F1 11 Tf 56 740 Td 14 TL\n");
        for (String para : text.split("\n")) {
            String rest = para;
            do {
                int cut = rest.length() <= 80 ? rest.length() : Math.max(rest.lastIndexOf(' ', 80), 40);
                c.append('(').append(rest.substring(0, cut).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
                rest = rest.substring(cut).trim();
            } while (!rest.isEmpty());
        }
        String content = c.append("ET").toString();
        List<byte[]> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>".getBytes(StandardCharsets.ISO_8859_1));
        objects.add(("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream").getBytes(StandardCharsets.ISO_8859_1));
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>".getBytes(StandardCharsets.ISO_8859_1));
        return assemble(objects);
    }

    /** The PDF file of numbered objects (1 = catalog), with its cross-reference table. */
    private static byte[] assemble(List<byte[]> objects) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.size());
            out.writeBytes(((k + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
            out.writeBytes(objects.get(k));
            out.writeBytes("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) x.append(String.format("%010d 00000 n \n", o));
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(x.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
