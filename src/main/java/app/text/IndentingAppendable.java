package app.text;

import java.io.IOException;

/**
 * Appendable that writes two spaces to the delegate at the start of every line.
 */
public final class IndentingAppendable implements Appendable {
   /**
    * Set by every append; true means the next written character gets the two-space indent first.
    */
   public boolean atLineStart = true;
   public final Appendable delegate;

   public IndentingAppendable(Appendable delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Appendable append(char c) throws IOException {
      if (atLineStart) {
         atLineStart = false;
         delegate.append("  ");
      }

      // A newline defers the indent to the next write, so output ending in a newline has no
      // trailing indent.
      atLineStart = c == '\n';
      delegate.append(c);
      return this;
   }

   @Override
   public final Appendable append(CharSequence charSequence) throws IOException {
      if (charSequence == null) {
         charSequence = "";
      }

      this.append(charSequence, 0, charSequence.length());
      return this;
   }

   @Override
   public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
      if (charSequence == null) {
         charSequence = "";
      }

      if (atLineStart) {
         atLineStart = false;
         delegate.append("  ");
      }

      boolean z;
      // Only the range's last character decides the next indent; newlines inside the range get
      // their indent written right after them.
      if (end > start && charSequence.charAt(end - 1) == '\n') {
         z = true;
      } else {
         z = false;
      }

      int lineStart = start;
      for (int i = start; i < end - 1; i++) {
         if (charSequence.charAt(i) == '\n') {
            delegate.append(charSequence, lineStart, i + 1);
            delegate.append("  ");
            lineStart = i + 1;
         }
      }

      atLineStart = z;
      delegate.append(charSequence, lineStart, end);
      return this;
   }
}
