package unnamed;

public final class StringBuilderAppender implements IndexVisitor, ValueSink {
    public boolean first;
    public final StringBuilder builder;

    public StringBuilderAppender(StringBuilder sb) {
        this.builder = sb;
        this.first = true;
    }

    public StringBuilderAppender(StringBuilder sb, boolean z) {
        this.builder = sb;
        this.first = z;
    }


    @Override
    public final void onIndex(ElementDescriptor descriptor, int i) {
        // The first index clears the flag, so visiting indexes 1 and 4 appends "1, 4".
        if (this.first) {
            this.first = false;
        } else {
            this.builder.append(", ");
        }
        this.builder.append(i);
    }

    @Override
    public final void onValue(Object obj) {
        StringBuilder append = this.builder.append((String) obj);
        if (!this.first) {
            append.append('\u001e');
        }
    }
}
