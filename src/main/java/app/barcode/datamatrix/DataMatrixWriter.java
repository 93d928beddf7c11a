/*
 * Turns text into a Data Matrix symbol as a BitMatrix. encode validates its arguments and reads
 * the shape and size hints, then runs the zxing steps: codeword encoding, symbol size choice,
 * error correction and bit placement. placeSymbol adds each data region's border, and scaleMatrix
 * enlarges the grid by a whole factor and centres it in the requested size.
 */
package app.barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.Dimension;

public final class DataMatrixWriter implements Writer {

    /**
     * Each module becomes a square of multiple pixels, the largest whole factor that fits both
     * target sides; when the leftover pixels on a side are odd, the extra one falls on the right
     * or bottom.
     */
    private static BitMatrix scaleMatrix(ByteMatrix matrix, int targetWidth,
                                         int targetHeight) {

        int inputWidth = matrix.getWidth();
        int inputHeight = matrix.getHeight();
        int qrWidth = Math.max(targetWidth, inputWidth);
        int qrHeight = Math.max(targetHeight, inputHeight);
        // Example: a 12x12 grid in 100x50 gives multiple min(8, 4) = 4, leftPadding (100 - 48) / 2
        // = 26 and topPadding (50 - 48) / 2 = 1.
        int multiple = Math.min(qrWidth / inputWidth, qrHeight / inputHeight);
        int leftPadding = (qrWidth - (inputWidth * multiple)) / 2;
        int topPadding = (qrHeight - (inputHeight * multiple)) / 2;
        BitMatrix output;

        // remove padding if requested width and height are too small
        if (targetHeight < inputHeight || targetWidth < inputWidth) {
            leftPadding = 0;
            topPadding = 0;
            output = new BitMatrix(inputWidth, inputHeight);
        } else {
            output = new BitMatrix(targetWidth, targetHeight);
        }

        output.clear();
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // ByteMatrix keeps booleans as 1 or 0, and 1 marks a dark module.
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

    /**
     * Cuts the data grid into regions of matrixWidth by matrixHeight and frames each with one
     * border row above and below and one column on each side. marginLeft and marginRight carry
     * encode's width and height on to scaleMatrix.
     */
    private static BitMatrix placeSymbol(DefaultPlacement codewords,
                                         SymbolInfo symbolInfo, int marginLeft, int marginRight) {

        int symInWidth = symbolInfo.getSymbolDataWidth();
        int symInHeight = symbolInfo.getSymbolDataHeight();
        ByteMatrix symOut = new ByteMatrix(symbolInfo.getSymbolWidth(),
                symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int inY = 0; inY < symInHeight; inY++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // Top border of a region: dark on even columns, light on odd, across the full symbol
            // width.
            if ((inY % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int outX = 0; outX < symbolInfo.getSymbolWidth(); outX++) {
                    symOut.set(matrixX, matrixY, (outX % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            // Example: a 10x10 symbol with one 8x8 region makes each data row a dark left module,
            // then 8 data bits, then one right border bit.
            for (int inX = 0; inX < symInWidth; inX++) {
                // Fill the left edge with full black
                if ((inX % symbolInfo.matrixWidth) == 0) {
                    symOut.set(matrixX, matrixY, true);
                    matrixX++;
                }

                symOut.set(matrixX, matrixY, codewords.getBit(inX, inY));
                matrixX++;

                // Fill the right edge with alternate 0 / 1
                if ((inX % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    // The right border alternates by row, dark when inY is even.
                    symOut.set(matrixX, matrixY, (inY % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full black
            if ((inY % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                matrixX = 0;
                for (int outX = 0; outX < symbolInfo.getSymbolWidth(); outX++) {
                    symOut.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }
        return scaleMatrix(symOut, marginLeft, marginRight);
    }

    // zxing 3.4's Writer also declares the form without hints.
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    /**
     * Empty contents, a format other than DATA_MATRIX or a negative side throw
     * IllegalArgumentException; null contents throw NullPointerException at isEmpty. Null hints
     * keep the defaults.
     */
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        // A hint value of the wrong type throws ClassCastException.
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // 2. step: ECC generation
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
        // lookup picks a symbol that holds encoded.length() data codewords within the shape and
        // size limits, and encodeECC200 appends that symbol's error-correction codewords.
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        // 3. step: low-level encoding
        DefaultPlacement encoder = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // place() fills the data grid from the codewords and must run before placeSymbol reads
        // that grid through getBit.
        encoder.place();

        // 4. step: place the symbol and scale it to the requested size
        return placeSymbol(encoder, symbolInfo, width, height);
    }
}
