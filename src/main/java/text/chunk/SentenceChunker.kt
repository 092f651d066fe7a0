/*
 * Emits text to the collector in pieces of at most 2500 characters, in order, packing whole
 * sentences together and slicing any sentence longer than 2500.
 */
package text.chunk

import kotlinx.coroutines.flow.FlowCollector
import java.util.regex.Pattern

suspend fun FlowCollector<String>.SentenceChunker(text: String) {
    if (text.length <= 2500) {
        emit(text)
    } else {
        var currentChunk = StringBuilder()
        // The lookbehind keeps end punctuation on each sentence; the whitespace after it is
        // dropped and later replaced by one space.
        val pattern = Pattern.compile("(?<=[.!?])\\s+")
        val sentences = text.split(pattern)
        for (sentence in sentences) {
            // The +1 counts the joining space, so a 2000-char chunk plus a 499-char sentence makes
            // 2500 and still fits.
            if (currentChunk.isNotEmpty() && (currentChunk.length + sentence.length + 1) > 2500) {
                emit(currentChunk.toString())
                currentChunk = StringBuilder()
            }
            if (sentence.length > 2500) {
                if (currentChunk.isNotEmpty()) {
                    emit(currentChunk.toString())
                    currentChunk = StringBuilder()
                }
                // A single sentence that is too long is split into fixed-size pieces
                sentence.chunked(2500).forEach { emit(it) }
            } else {
                if (currentChunk.isNotEmpty()) {
                    currentChunk.append(" ")
                }
                currentChunk.append(sentence)
            }
        }
        
        // Flushes the last partial chunk.
        if (currentChunk.isNotEmpty()) {
            emit(currentChunk.toString())
        }
    }
}
