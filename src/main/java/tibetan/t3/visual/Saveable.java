package tibetan.t3.visual;

/**
 * Implemented by editors that can be saved, and printed via the format methods.
 */
interface Saveable
{
    public void setCurrentFilepath(String filepath);
    public void setCurrentFilepathNew(String filepath);
    /**
     * start and end are positions within body, not a count.
     */
    public String formatLine(String body, int start, int end, int exportType);
    public String formatHeader(String filename, int exportType);
    public String formatFooter(int exportType);
}
