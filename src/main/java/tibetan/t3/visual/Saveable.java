package tibetan.t3.visual;

/**
 * Implemented by editors that can be saved, and printed via the format methods.
 */
interface Saveable
{
    public void setCurrentFilepath(String filepath);
    public void setCurrentFilepathNew(String filepath);
    /**
     * index and length are start and end positions within line, not a count.
     */
    public String formatLine(String line, int index, int length, int pageNum);
    public String formatHeader(String filepath, int pageNum);
    public String formatFooter(int pageNum);
}
