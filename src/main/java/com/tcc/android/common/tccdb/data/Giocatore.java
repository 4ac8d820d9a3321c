package com.tcc.android.common.tccdb.data;

/**
 * A player of a line-up: shirt number and name.
 */
public class Giocatore
{
    private String numero;
    private String nome;

    public String getNumero()
    {
        return numero;
    }

    public void setNumero(String numero)
    {
        this.numero = numero;
    }

    public String getNome()
    {
        return nome;
    }

    public void setNome(String nome)
    {
        this.nome = nome;
    }
}
